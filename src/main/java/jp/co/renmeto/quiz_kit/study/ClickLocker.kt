package jp.co.renmeto.quiz_kit.study

/**
 * Lets one cell tap through at a time: a tap locks, and the screen unlocks when it comes back
 * (or the cell unlocks when its tap opened nothing).
 */
class ClickLocker {
    private var locked = false

    /**
     * Locks and returns true when free; returns false when a tap is already being handled.
     */
    fun lock(): Boolean {
        if (locked) return false
        locked = true
        return true
    }

    fun unlock() {
        locked = false
    }
}
