package net.elraria.utils

import java.util.Collections
import java.util.Stack

class BackStack (private val stack: Stack<String>) {

    /**
     * addNext variable tells whether the tag passed to the next push
     * should be added to the stack.
     */
    private var addNext = true

    /**
     * Empty tags are ignored, and a tag equal to the top is not pushed twice. With add=false this
     * tag is still pushed, but the next push is skipped.
     */
    fun push(tag: String, add: Boolean = true) {
        if (tag == "") return

        if (addNext) {
            if (stack.isEmpty() || stack.peek() != tag) {
                stack.push(tag)
            }
        }
        addNext = add
    }

    fun pop(): String {
        return if (stack.isEmpty()) "" else stack.pop()
    }

    fun peek(): String {
        return if (stack.isEmpty()) "" else stack.peek()
    }

    //after clearing pushes 'base' entry onto the stack
    fun clear(root: String = "") {
        stack.clear()
        // The default root "" pushes nothing, so the stack stays empty. A skip left by an earlier
        // add=false also applies to this push.
        push(root)
    }

    fun isBackStackEmpty(): Boolean {
        return stack.empty()
    }

    // clears stack entries until it finds the 'target' entry, then removes it too
    fun clearUntilTargetInclusive(target: String) {
        if (stack.search(target) == -1) {
            return
        }

        // The search above found the target, so this loop reaches it before the stack is empty.
        while (peek() != target) {
            pop()
        }
        pop()
    }

    fun popIfAlreadyExist(target: String) {
        val stack = Stack<String>()
        if (this.stack.search(target) == -1) {
            return
        }

        // Entries above the target are moved aside and then pushed back, so their order is kept
        // and only the target is removed.
        while (peek() != target) {
            val string = this.peek()
            stack.push(string)
            pop()
        }
        pop()

        while (stack.isNotEmpty()) {
            this.stack.push(stack.pop())
        }
    }

    fun isFragmentInStack(target: String): Boolean {
        return this.stack.search(target) != -1
    }

    override fun toString(): String {
        val list = Collections.list(stack.elements())
        return "Stack(${list.joinToString()})"
    }
}
