/*
 * Static one-line forwarders onto Android platform APIs. They set a render effect on a RenderNode,
 * build a ContentInfo.Builder from a clip or from an existing ContentInfo, set its fields, and
 * cast an object to OutcomeReceiver. Each call goes straight through, so callers get the
 * platform's behavior and exceptions unchanged.
 */
package androidx.compose.ui.graphics;

import android.content.ClipData;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.net.Uri;
import android.os.Bundle;
import android.os.OutcomeReceiver;
import android.view.ContentInfo;

public abstract class PlatformForwarders {
    public static void noOp() {
    }

    public static void setRenderEffect(RenderNode node, RenderEffect effect) {
        node.setRenderEffect(effect);
    }

    /**
     * The setters mutate the given builder in place and return nothing, so one builder instance is
     * configured across several calls.
     */
    public static void setFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static ContentInfo.Builder createContentInfoBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static ContentInfo.Builder createContentInfoBuilderFrom(ContentInfo contentInfo) {
        return new ContentInfo.Builder(contentInfo);
    }

    public static void setSource(ContentInfo.Builder builder, int source) {
        builder.setSource(source);
    }

    public static void setClip(ContentInfo.Builder builder, ClipData clipData) {
        builder.setClip(clipData);
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static void setExtras(ContentInfo.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }

    public static OutcomeReceiver toOutcomeReceiver(Object obj) {
        // The cast is unchecked here: a non-OutcomeReceiver argument throws ClassCastException,
        // while null passes through as null.
        return (OutcomeReceiver) obj;
    }
}
