/*
 * Service actions for sales representatives (Representante). Each one reads the entity or a lookup
 * key from a request attribute and delegates to the representative DAO. gravaRepresentante first
 * saves the person's address and complement and puts the returned instances back on the person
 * before saving the representative. saveUpdateRepresentante and insertCliente save only the
 * representative itself. The string constants hold the action method names.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Representante;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class RepresentanteService extends Service {

    
    public static final String ACTION_GRAVA_REPRESENTANTE = "gravaRepresentante";
    public static final String ATUALIZAR_PLANO_CONTA = "atualizarPlanoContaRepresentante";
    public static final String SAVE_UPDATE_REPRESENTANTE = "saveUpdateRepresentante";
    public static final String INSERT_CLIENTE = "insertCliente";
    
    
    @SuppressWarnings("unchecked")
    public Object gravaRepresentante(CoreRequestContext request) throws ExceptionDatabase {
        Representante vo = (Representante) request.getAttribute("representante");
        Endereco endereco = (Endereco) DAOFactory.getInstance().getEnderecoDAO().saveOrUpdate(vo.getPessoa().getEndereco());
        Complemento complemento = (Complemento) DAOFactory.getInstance().getComplementoDAO().saveOrUpdate(vo.getPessoa().getComplemento());
        vo.getPessoa().setEndereco(endereco);
        vo.getPessoa().setComplemento(complemento);
        // The registration date is set only when it is empty, so editing an existing
        // representative keeps its original date.
        if (vo.getDataCadastro() == null) {
            vo.setDataCadastro(new Date());
        }
        Object newObj = DAOFactory.getInstance().getRepresentanteDAO().saveOrUpdate(vo);
        return newObj;
    }

    public Object atualizarPlanoContaRepresentante(CoreRequestContext request) throws ExceptionDatabase{
        // Hands the whole request to the DAO instead of extracting attributes here.
        return DAOFactory.getInstance().getRepresentanteDAO().atualizarPlanoConta(request);
    }
    
    public Object saveUpdateRepresentante(CoreRequestContext request) throws ExceptionDatabase{
        Representante r = (Representante) request.getAttribute("representante");
        // Uses the DAO's update, while insertCliente calls saveOrUpdate on the same
        // "representante" attribute.
        return DAOFactory.getInstance().getRepresentanteDAO().update(r);
    }
    
    public Object insertCliente(CoreRequestContext request) throws ExceptionDatabase{
        Representante r = (Representante) request.getAttribute("representante");
        return DAOFactory.getInstance().getRepresentanteDAO().saveOrUpdate(r);
    }
    
    public static String FIND_REPRESENTANTES_PARA_EXPORTACAO = "findRepresentantesParaExportacao";
    public static final String FIND_REPRESENTANTE_POR_PESSOA = "findRepresentantePorPessoa";
    public static final String FIND_REPRESENTANTE_POR_CNPJ = "findRepresentantePorCNPJ";
    
    @SuppressWarnings("unchecked")
    public List findRepresentantesParaExportacao(CoreRequestContext r) throws ExceptionService{
        return DAOFactory.getInstance().getRepresentanteDAO().findRepresentantesParaExportacao();
    }
    
    public Representante findRepresentantePorPessoa(CoreRequestContext r){
        Pessoa pessoa = (Pessoa) r.getAttribute("pessoa");
        return DAOFactory.getInstance().getRepresentanteDAO().findRepresentantePorPessoa(pessoa);
    }
    
    public Representante findRepresentantePorCNPJ(CoreRequestContext r){
        String cnpj = (String) r.getAttribute("cnpj");
        return DAOFactory.getInstance().getRepresentanteDAO().findRepresentantePorCNPJ(cnpj);
    }
    
}
