/*
 * Empty package-private class with no fields, methods or declared constructor.
 */
package com.calvovio.alobricolage.adapter;

class UnusedStub {
}
