/*
 * Modifier contract for running a suspending action against a node coordinator.
 */
package app.flow

import J0.SuspendLambda2
import P0.Modifier
import P0.NodeCoordinator

interface SuspendAction : Modifier {
    suspend fun perform(nodeCoordinator: NodeCoordinator, action: SuspendLambda2): Any?
}
