package unnamed;

// 声明一个抽象类 AbstractBase，它继承自 BaseHandlerSource
public abstract class AbstractBase extends BaseHandlerSource {
}
