/*
 * Holds one ObjectPool; clear resets the pool's size to 0 and returns when the size is zero or
 * below, and otherwise reads item 0 and calls PoolCleanup.release.
 */
package unnamed;

public class ArrayPoolHolder extends BasePool {
    public static final PoolFactory factory= new PoolFactory(1);
    public final ObjectPool pool;
    public ArrayPoolHolder(){pool=new ObjectPool();}
    @Override
    public final void clear(){
        ObjectPool objectPool=this.pool;
        int count=objectPool.size;
        if(count<=0){
            Object[] array=objectPool.items;
            for (int i=0;i<count;i++){
                array[i]=null;
            }
            objectPool.size=0;
            return;
        }
        objectPool.get(0).getClass();
        PoolCleanup.release();
    }
}
