/*
 * It declares no members, so implementing it requires nothing.
 */
package com.syvetor.drama.play.ks

interface KsPlayCallback {
}
