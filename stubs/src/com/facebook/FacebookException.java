// Stand-in for Facebook's FacebookException (login service): a failed login or request.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
