/*
 * Room access to the stored screen names. The name is the key, so insert skips names already
 * present, and inserting the same list twice adds nothing.
 */
package app.renlera.sdk.repository.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.renlera.sdk.repository.database.entity.CustomScreenEntity

@Dao
interface CustomScreenDao {
    @Query("SELECT * FROM custom_screen")
    fun getAll(): List<CustomScreenEntity>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(customScreens: List<CustomScreenEntity>)
}
