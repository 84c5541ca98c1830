/*
 * A fieldless marker class; receivers learn nothing from it beyond its type.
 */
package com.belriria.customerflow.model.bean.eventbus;

public class TokenExpireEvent {
}
