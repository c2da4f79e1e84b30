package jp.co.renmeto.quiz_kit.feature

sealed class Result<out R> {
    /**
     * Error uses Nothing, so covariance lets it stand for any Result<T>.
     */
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()
}
