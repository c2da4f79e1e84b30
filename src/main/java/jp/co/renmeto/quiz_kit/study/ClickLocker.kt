package jp.co.renmeto.quiz_kit.study

/**
 * Lets one cell tap through at a time: a tap locks, and the screen unlocks when it comes back
 * (or the cell unlocks when its tap opened nothing).
 */
class ClickLocker {
    var isLocked = false
        private set

    /**
     * Locks and returns true when free; returns false when a tap is already being handled.
     */
    fun lock(): Boolean {
        if (isLocked) return false
        isLocked = true
        return true
    }

    fun unlock() {
        isLocked = false
    }
}
