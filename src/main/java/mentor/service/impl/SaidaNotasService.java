/*
 * Saves an outgoing-notes batch (SaidaNotas) and moves the linked orders to a configured status.
 * saveUpdateSaidaNotas walks the batch's notes and sets the situation from the billing options on
 * the order behind each note's expedition. It then saves the batch and passes the collected orders
 * to the order service through the same request. The other two actions look up by the invoice
 * found under "nota".
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.impl.ValidacaoPedidoItem;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.SaidaNotas;
import com.touchcomp.basementor.model.vo.SaidaNotasSaida;

import java.util.ArrayList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

public class SaidaNotasService extends Service{

    public static final Logger logger = Logger.getLogger(SaidaNotasService.class);
    
    public static final String SAVE_UPDATE_SAIDA_NOTAS = "saveUpdateSaidaNotas";
    public static final String VERIFICAR_SAIDA_NOTA = "verificarSaidaNota";
    public static final String FIND_SAIDA_NOTAS_FROM_NOTA_PROPRIA = "findSaidaNotasFromNotaFiscalPropria";
    
    /**
     * The batch is saved before the orders. When validation of the order save reports code 2, the
     * ExceptionService is raised only after simpleSave has returned. A note without an expedition,
     * or an expedition without an order, contributes nothing. The request gains a "pedidos"
     * attribute as a side effect.
     */
    public Object saveUpdateSaidaNotas(CoreRequestContext request) throws ExceptionService, ExceptionDatabase{
        SaidaNotas saida = (SaidaNotas) request.getAttribute("saida");
        List pedidos = new ArrayList();
        for (Object o: saida.getSaidaNotasSaida()){
            SaidaNotasSaida s= (SaidaNotasSaida) o; 
            NotaFiscalPropria nf = s.getNotaFiscalPropria();
            if (nf.getExpedicao() != null && nf.getExpedicao().getPedido() != null){
                Pedido p = nf.getExpedicao().getPedido();
                p.setSituacaoPedido(StaticObjects.getOpcoesFaturamento().getSituacaoPedidosSai());
                pedidos.add(p);
            }
        }
        
        // simpleSave returns the stored instance, which replaces the local reference and is the
        // value returned to the caller.
        saida = (SaidaNotas) Service.simpleSave(DAOFactory.getInstance().getSaidaNotasDAO(), saida);
        request.setAttribute("pedidos", pedidos);
        ValidacaoPedidoItem v = CoreServiceFactory.getServicePedido().salvarPedidos(request);
        if (v.contemErro((short) 2)){
            throw new ExceptionService(v.getProblemasEncontrados());
        }
        return saida;
    }
    
    /**
     * Returns the DAO's answer for the invoice given under "nota".
     */
    public Boolean verificarSaidaNota(CoreRequestContext request) throws ExceptionService, ExceptionDatabase{
        NotaFiscalPropria nf = (NotaFiscalPropria) request.getAttribute("nota");
        return DAOFactory.getInstance().getSaidaNotasDAO().verificarSaidaNota(nf);
    }
    
    public SaidaNotas findSaidaNotasFromNotaFiscalPropria(CoreRequestContext request) throws ExceptionService, ExceptionDatabase{
        NotaFiscalPropria nf = (NotaFiscalPropria) request.getAttribute("nota");
        return DAOFactory.getInstance().getSaidaNotasDAO().findSaidaNotasFromNotaFiscalPropria(nf);
    }
        
}
