package com.tc.examheadlines.bus;

/**
 * Posted after login or a profile change; subscribers fetch the user again.
 */
public class LoginSuccessBus {
}
