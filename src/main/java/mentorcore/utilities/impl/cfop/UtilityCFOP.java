/*
 * Builds a CFOP code from a prefix and a suffix and looks it up in the database through Hibernate.
 * The prefix is the operation digit and a dot. The suffix is the last three digits of the fiscal
 * model's CFOP. For example, a model with "5.102" on an interstate entry gives "2.102". The two
 * find methods differ only in their inside-state and across-state digits.
 */
package mentorcore.utilities.impl.cfop;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionCFOPNotFound;
import mentorcore.exceptions.ExceptionService;
import org.hibernate.query.Query;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionCFOPNotFound;
import mentorcore.exceptions.ExceptionService;

import org.hibernate.query.Query;

/**
 * The CFOP of an operation: the fiscal model's code after the first digit, behind the digit of
 * the operation. Entries: 3 for a model of type 2, 7 for type 1, else 1 inside the state and 2
 * across states. Exits: the same for the model types, else 5 inside the state and 6 across.
 */
public class UtilityCFOP {

    public Cfop findCfopEntrada(UnidadeFederativa ufEmpresa, UnidadeFederativa ufOutra, ModeloFiscal modelo) throws ExceptionService, ExceptionCFOPNotFound {
        return getCFOPPorCodigo(prefixo(ufEmpresa, ufOutra, modelo, "1.", "2.") + sufixo(modelo));
    }

    public Cfop findCfopSaida(UnidadeFederativa ufEmpresa, UnidadeFederativa ufOutra, ModeloFiscal modelo) throws ExceptionService, ExceptionCFOPNotFound {
        return getCFOPPorCodigo(prefixo(ufEmpresa, ufOutra, modelo, "5.", "6.") + sufixo(modelo));
    }

    /**
     * Matches the code with or without its dot, so "2.102" also finds "2102". When several rows
     * match, the one with the lowest identifier is taken. No match throws ExceptionCFOPNotFound.
     */
    public Cfop getCFOPPorCodigo(String codigo) throws ExceptionCFOPNotFound {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from Cfop c where c.codigo = :codigo or c.codigo = :semPonto order by c.identificador");
        q.setParameter("codigo", codigo);
        q.setParameter("semPonto", codigo.replace(".", ""));
        List<Cfop> ret = q.list();
        if (ret.isEmpty()) {
            throw new ExceptionCFOPNotFound("Não foi encontrado nenhum CFOP com o código " + codigo);
        }
        return ret.get(0);
    }

    /**
     * The model's CFOP type is checked before the states. A null company state is never equal, so
     * the operation counts as across states.
     */
    private static String prefixo(UnidadeFederativa ufEmpresa, UnidadeFederativa ufOutra, ModeloFiscal modelo, String interna, String interestadual) {
        if (modelo.getTipoCfop() != null && modelo.getTipoCfop() == 2) {
            return "3.";
        } else if (modelo.getTipoCfop() != null && modelo.getTipoCfop() == 1) {
            return "7.";
        }
        return ufEmpresa != null && ufEmpresa.equals(ufOutra) ? interna : interestadual;
    }

    /**
     * Dots and the outer spaces are removed first, so "5.102" becomes "5102" and keeps "102". A
     * code of three digits or fewer is kept whole.
     */
    private static String sufixo(ModeloFiscal modelo) throws ExceptionCFOPNotFound {
        if (modelo.getCfop() == null) {
            throw new ExceptionCFOPNotFound("O modelo fiscal " + modelo.getDescricao() + " não tem CFOP.");
        }
        String codigo = modelo.getCfop().replace(".", "").trim();
        return codigo.length() > 3 ? codigo.substring(codigo.length() - 3) : codigo;
    }
}
