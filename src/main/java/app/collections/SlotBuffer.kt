/*
 * Keeps one backing array in `data`, and its kind is set by the constructor: a growable IntArray
 * used as a stack of packed triples or quads, a fixed-capacity Any? array used as an object pool,
 * or a Float array used as a vector. For the stack and pool, `size` counts the used slots; for the
 * vector, it holds the length. Each method casts `data` to the kind it expects, so callers must
 * only use methods that match how the buffer was built. Triples pushed with pushTriple can then be
 * ordered in place with sortTriples.
 */
package app.collections

import org.jsoup.nodes.Element

class SlotBuffer {
    /**
     * Its runtime type is fixed by the constructor, and every method casts it.
     */
    var data: Cloneable
    /**
     * In float mode this holds the vector length, which dotProduct uses as its element count.
     */
    var size: Int = 0

    // type 1: int stack, type 2: object pool of fixed capacity, otherwise: float vector of the given length
    constructor(capacity: Int, type: Int) {
        when (type) {
            1 -> {
                data = IntArray(capacity)
            }
            2 -> {
                require(capacity > 0) { "The max pool size must be > 0" }
                data = arrayOfNulls<Any>(capacity)
            }
            else -> {
                size = capacity
                data = Array<Float>(capacity) { 0.0f }
            }
        }
    }

    /**
     * Stores the element as is; size is taken from the caller, not from the element.
     */
    constructor(element: Element, size: Int) {
        this.data = element
        this.size = size
    }

    /**
     * Returns null when empty and clears the vacated slot, so the pool holds no reference to the
     * object it handed out.
     */
    fun popObject(): Any? {
        return if (size > 0) {
            val array = data as Array<Any?>
            --size
            val obj = array[size]
            array[size] = null
            obj
        } else
            null
    }

    fun popInt(): Int {
        // Decrements before reading, so it returns the most recently pushed int.
        return (data as IntArray).get(--size)
    }

    /**
     * Stores x and y each offset by count, then count itself; for example, (2, 5, 3) stores 5, 8
     * and 3.
     */
    fun pushTriple(x: Int, y: Int, count: Int) {
        var d = data as IntArray
        if (size + 3 >= d.size) {
            d = d.copyOf(d.size * 2)
            data = d
        }

        d[size + 0] = x + count
        d[size + 1] = y + count
        d[size + 2] = count
        size += 3
    }

    fun pushQuad(x0: Int, y0: Int, x1: Int, y1: Int) {
        var data = data as IntArray
        if (size + 4 >= data.size) {
            data = data.copyOf(data.size * 2)
            this.data = data
        }

        data[size + 0] = x0
        data[size + 1] = y0
        data[size + 2] = x1
        data[size + 3] = y1
        size += 4
    }

    /**
     * minX and maxX are the start indices of the first and last triple; the last triple is the
     * pivot.
     */
    fun sortTriples(minX: Int, maxX: Int) {
        // quicksort of triples, ordered by their first and then their second element
        if (minX < maxX) {
            // Start index of the last triple found not greater than the pivot.
            var posX = minX - 3
            var tmpI = minX
            while (tmpI < maxX) {
                val array = data as IntArray
                if (
                    (array[tmpI] < array[maxX]) or
                    (
                        (array[tmpI] == array[maxX]) and
                        (array[tmpI + 1] <= array[maxX + 1])
                    )
                ) {
                    posX += 3
                    array.swap(posX, tmpI)
                    array.swap(posX + 1, tmpI + 1)
                    array.swap(posX + 2, tmpI + 2)
                }
                tmpI += 3
            }
            // Places the pivot right after the smaller triples, then sorts each side.
            posX += 3
            val array = data as IntArray
            array.swap(posX, maxX)
            array.swap(posX + 1, maxX + 1)
            array.swap(posX + 2, maxX + 2)
            sortTriples(minX, posX - 3)
            sortTriples(posX + 3, maxX)
        }
    }

    /**
     * When the pool is full, the element is dropped without any signal.
     */
    fun pushObject(element: Any?) {
        val array = data as Array<Any?>
        if (size < array.size) {
            array[size++] = element
        }
    }

    /**
     * Multiplies element by element over this buffer's size, so other must hold at least that many
     * floats.
     */
    fun dotProduct(other: SlotBuffer): Float {
        var v = data as Array<Float>
        val o = other.data as Array<Float>
        var r: Float = 0f
        var i = 0
        while (i < size) {
            r += v[i] * o[i]
            i++
        }
        return r
    }
}

private fun IntArray.swap(i: Int, j: Int) {
    val tmp = this[i]
    this[i] = this[j]
    this[j] = tmp
}
