package jp.co.renmeto.quiz_kit.feature

sealed class Result2<out R> {
    /**
     * Error uses Nothing, so covariance lets it stand for any Result2<T>.
     */
    data class Success<out T>(val data: T) : Result2<T>()
    data class Error(val exception: Exception) : Result2<Nothing>()
}
