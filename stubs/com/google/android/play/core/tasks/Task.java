package com.google.android.play.core.tasks;

/**
 * Stand-in for Play Core's task (the store-review service is not served here): the result of an
 * asynchronous store call, handed to an OnCompleteListener.
 */
public abstract class Task<ResultT> {
}
