/*
 * Request handlers that each read their input from the request context by attribute name, pass it
 * to FaturamentoNFe and return the ValidacaoPedidoItem it produces. The two dividing variants
 * first send the Expedicao through DividirPedido and bill the Expedicao it returns instead of the
 * one received. Every handler catches any Exception, logs it with its class and rethrows an
 * ExceptionService that carries only the message, so the original stack trace is kept only in the
 * log.
 */
package mentor.service.impl.faturamentonfe;

import com.touchcomp.basementor.model.impl.ValidacaoPedidoItem;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.PreFaturamentoPed;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.utilities.faturamentonfe.FaturamentoNFeUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;
import org.hibernate.LockMode;

public class FaturamentoNFeService extends Service {
    
    private static Logger logger = Logger.getLogger(FaturamentoNFeUtilities.class);
    
    /**
     * The value of each constant is the exact name of one public method of this class, with one
     * constant per method.
     */
    public static final String FATURAR_PEDIDO = "faturarPedido"; 
    public static final String FATURAR_EXPEDICAO = "faturarExpedicao";
    
    public static final String DIVIDIR_PEDIDO_FATURAR_EXPEDICAO = "dividirFaturarPedidoExpedicao";
    public static final String DIVIDIR_PEDIDO_FATURAR_EXPEDICAO_CONFORME_ESTOQUE = "dividirFaturarPedidoExpedicaoConformeEstoque";
    public static final String FATURAR_PEDIDO_PARCIAL = "faturarPedidoParcial";
    
    public Object faturarPedido(CoreRequestContext r) throws ExceptionService {
       try {
            // If the attribute holds another type, the cast throws ClassCastException, which the
            // catch below turns into an ExceptionService.
            Pedido vo = (Pedido) r.getAttribute("pedido");            
            ValidacaoPedidoItem val = new FaturamentoNFe().faturarPedido(vo);             
            return val;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        }
	}
    
    public Object faturarExpedicao(CoreRequestContext r) throws ExceptionService {
       try {
            Expedicao vo = (Expedicao) r.getAttribute("expedicao");
            // The expedition and then its order are both passed to the expedition DAO's lock with
            // LockMode.NONE, which in Hibernate requests no database lock. The order is read
            // through vo, so a null vo fails here before any billing starts.
            DAOFactory.getInstance().getExpedicaoDAO().lock(vo, LockMode.NONE);
            DAOFactory.getInstance().getExpedicaoDAO().lock(vo.getPedido(), LockMode.NONE);
            ValidacaoPedidoItem val = new FaturamentoNFe().faturarExpedicao(vo); 
            return val;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        }
	}
    
    public Object dividirFaturarPedidoExpedicao(CoreRequestContext r) throws ExceptionService {
       try {
            Expedicao vo = (Expedicao) r.getAttribute("expedicao");
            OpcoesFinanceiras op = (OpcoesFinanceiras) r.getAttribute("opcoesFinanceiras"); 
            // vo is replaced by the Expedicao that DividirPedido returns, and the billing below
            // works on that result, not on the input.
            vo = new DividirPedido().dividirPedidoExpedicao(vo, op);
            ValidacaoPedidoItem val = new FaturamentoNFe().faturarExpedicao(vo); 
            return val;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        }
	}
    
    public Object dividirFaturarPedidoExpedicaoConformeEstoque(CoreRequestContext r) throws ExceptionService {
       try {
            Expedicao vo = (Expedicao) r.getAttribute("expedicao");
            OpcoesFinanceiras op = (OpcoesFinanceiras) r.getAttribute("opcoesFinanceiras");
            OpcoesFaturamento opFat = (OpcoesFaturamento) r.getAttribute("opcoesFaturamento");
            // The lock calls run before the split, so they act on the expedition and order as they
            // were received.
            DAOFactory.getInstance().getExpedicaoDAO().lock(vo, LockMode.NONE);
            DAOFactory.getInstance().getExpedicaoDAO().lock(vo.getPedido(), LockMode.NONE);
            vo = new DividirPedido().dividirPedidoConformeEstoque(vo, op, opFat);
            ValidacaoPedidoItem val = new FaturamentoNFe().faturarExpedicao(vo); 
            return val;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        }
	}
    
    public Object faturarPedidoParcial(CoreRequestContext r) throws ExceptionService {
       try {
            PreFaturamentoPed vo = (PreFaturamentoPed) r.getAttribute("preFaturamentoPed");  
            // Only the order, reached through the pre-billing record's expedition, is locked, and
            // here through the order DAO. A null expedition or order fails at this point, before
            // billing.
            DAOFactory.getInstance().getDAOPedido().lock(vo.getExpedicao().getPedido(), LockMode.NONE);
            ValidacaoPedidoItem val = new FaturamentoNFe().faturarPedidoParcial(vo);
            return val;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        }
	}
    
}
