// Stand-in for Facebook's GraphResponse (login service): the response that comes with a
// Graph request's answer; the callers read nothing from it.
package com.facebook;

public class GraphResponse {
    GraphResponse() {
    }
}
