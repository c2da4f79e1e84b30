package jp.co.renmeto.quiz_kit.challenge.shooter

import jp.co.renmeto.quiz_kit.challenge.QuestionBindable

/**
 * A shooter input view that follows the challenge's current question.
 */
interface ChallengeAware : QuestionBindable
