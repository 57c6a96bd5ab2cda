/*
 * ViewModel subclass that declares no fields or methods of its own.
 */
package com.lantevio.ezinq.Data.Objects;

import androidx.lifecycle.ViewModel;

public class ViewModelPackingList extends ViewModel
{
}
