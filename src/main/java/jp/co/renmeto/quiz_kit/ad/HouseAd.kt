package jp.co.renmeto.quiz_kit.ad

/**
 * An ad of the maker's own; id is the bundle ID of the app it promotes.
 */
open class HouseAd(val id: String)
