/*
 * Defines integer flag constants in a companion object.
 */
package app.flags

class FlagConstants {

    companion object {

        /**
         * Returns the receiver unchanged, so the flags are 1, 2 and 3.
         */
        private fun Int.toFlag(): Int {
            return this
        }

        val firstFlag =  1.toFlag()
        val secondFlag = 2.toFlag()
        private val thirdFlag = 3.toFlag()
    }
}
