/*
 * Folder pool with no behaviour beyond what Recycle provides.
 */
package com.lorrono.pim.lotus.recycle;

public class FolderRecycle extends Recycle
{
  public FolderRecycle(MasterRecycle poMasterRecycle)
  {
    super(poMasterRecycle);
  }  
}
