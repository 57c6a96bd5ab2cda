/*
 * Read-only view of one product column: its key, title, translation and value text, whether
 * categories, words or suppliers exist, the lists assigned to it, and an assignment code meant to
 * be one of the four constants below.
 */
package com.lantevio.ezinq.Interface;

import com.lantevio.ezinq.Data.Objects.AssignedCats;
import com.lantevio.ezinq.Data.Objects.AssignedSupplier;
import com.lantevio.ezinq.Data.Objects.AssignedWords;

import java.util.List;

public interface ProductColumns {
    int NOT_ASSIGNED_CODE = 0;
    int CATEGORY_DB_ASSIGN_CODE = 1;
    int WORD_DB_ASSIGN_CODE = 2;
    int CUSTOM_USER_DB_ASSIGN_CODE = 3;

    String getColumn();
    String getTitle();
    boolean isCatExist();
    boolean isWordExist();
    boolean isSupplierExist();
    int getAssigned();
    int getTableKeyId();
    String getTranslation();
    String getValueAsString();

    List<AssignedCats> getAssignedCatsList();
    List<AssignedWords> getAssignedWordsList();
    List<AssignedSupplier> getAssignedSupplierList();
}
