package activity.result

import kotlin.random.Random

/**
 * Generates random Activity request codes on demand.
 *
 * The generated request code is in the range [65536, 2147483647].
 */
class RequestCodeGenerator : () -> Int {
    override fun invoke(): Int {
        // nextInt gives 0..2147418111, so adding 65536 spans 65536..Int.MAX_VALUE without
        // overflow.
        return Random.nextInt(2147418112) + 65536
    }

    companion object {
        val instance = RequestCodeGenerator()
    }
}
