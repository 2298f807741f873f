// Stand-in for the MMKV library (native-only, can't run on the JVM): its log levels.
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug,
    LevelInfo,
    LevelWarning,
    LevelError,
    LevelNone
}
