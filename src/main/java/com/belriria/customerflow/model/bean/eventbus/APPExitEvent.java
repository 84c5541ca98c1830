/*
 * An empty marker type: its class alone carries meaning, with no payload.
 */
package com.belriria.customerflow.model.bean.eventbus;

public class APPExitEvent {
}
