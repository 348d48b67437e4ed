/*
 * Nine-parameter function type over kotlin.Function; it declares no invoke member.
 */
package app.functions

import kotlin.Function as d_2

interface Function9<P1, P2, P3, P4, P5, P6, P7, P8, P9, R> : d_2<R>
