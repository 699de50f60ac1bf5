package app.recommend

import wq.a_2

// carries the generic type of the student id list for serialization
class StudentIdListType : a_2<ArrayList<Int>>()
