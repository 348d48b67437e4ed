package country

import java.util.Locale

/**
 * The countries and regions a user can choose, from the platform's ISO list, named in the current
 * locale and sorted by name; the one whose code was last loaded is marked chosen.
 */
object CountryRepository {

    private val countryList: MutableList<Country> by lazy {
        Locale.getISOCountries()
            .map { Country(it, Locale("", it).displayCountry, null, app.R.drawable.ic_country_flag) }
            .sortedBy { it.name }
            .toMutableList()
    }

    /** Marks the country with [code] as the chosen one (none when no country has that code). */
    fun load(code: String?) {
        countryList.forEach { it.isSelected = it.code.equals(code, ignoreCase = true) }
    }

    fun getCountries(): MutableList<Country> = countryList

    /** The shown name of the country with [code]; "" when there is none. */
    fun getCountryName(code: String?): String =
        countryList.firstOrNull { it.code.equals(code, ignoreCase = true) }?.name ?: ""
}
