package config

/** The featured grid's extra first entry: whether it shows and its image. */
class JokeConfig(private val enabled: Boolean, private val image: String?) {
    fun isEnabled(): Boolean = enabled

    fun getImage(): String? = image
}
