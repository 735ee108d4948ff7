/*
 * Declares User operations: list all, load by uid array, name lookup, insert, delete and update.
 */
package cn.seltador.ease.storage.dao;

import java.util.List;

public interface UserDao {
  List<User> getAll();

  List<User> loadAllByIds(int[] userIds);

  User findByName(String first, String last);

  void insertAll(User... users);

  void delete(User user);

  void updateUser(User user);
}
