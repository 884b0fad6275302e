/*
 * Declares an empty class with no fields, constants or methods.
 */
package com.syvetor.drama.innerbuy

class InnerBuyConstants
