package co.valmera.app.data.model.antmedia

/**
 * The student's saved answers to the polls of live classes.
 */
class StudentPollResultsModel(val pollOptionsList: MutableList<SelectedPollOption> = mutableListOf())
