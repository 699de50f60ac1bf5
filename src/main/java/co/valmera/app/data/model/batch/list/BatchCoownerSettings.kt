package co.valmera.app.data.model.batch.list

import java.io.Serializable

/** What the co-owners of a batch may do in it, as the batch screen hands it on. */
class BatchCoownerSettings : Serializable
