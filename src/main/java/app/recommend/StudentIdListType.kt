package app.recommend

import com.google.gson.reflect.TypeToken

// carries the generic type of the student id list for serialization
class StudentIdListType : TypeToken<ArrayList<Int>>()
