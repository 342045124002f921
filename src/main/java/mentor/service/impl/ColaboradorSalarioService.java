/*
 * Keeps a collaborator's salary history records and the collaborator's current function and salary
 * in step. Each method reads its inputs from named attributes of a CoreRequestContext and hands
 * the queries and writes to DAOs from DAOFactory or CoreDAOFactory. Saving a record copies its
 * function and salary onto the collaborator unless the DAO reports a salary in a later period.
 * Deleting a record restores the function from the record the DAO returns as the latest. A manual
 * creation builds an admission-salary record from the collaborator's own fields.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorSalario;
import com.touchcomp.basementor.model.vo.TipoAlteracaoSalarial;

import java.util.Date;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ColaboradorSalarioService extends Service {

    /**
     * Each constant holds the exact name of a method of this class.
     */
    public static final String FIND_VR_SALARIO_MAIOR_COLABORADOR_SALARIO_PERIODO = "findVrSalarioMaiorColaboradorSalarioNoPeriodo";
    public static final String SALVAR_E_ATUALIZAR_FUNCAO_COLABORADOR = "salvarAtualizarFuncaoColaborador";
    public static final String ATUALIZAR_FUNCAO_EXCLUSAO_SALARIO = "atualizarFuncaoExclusaoSalario";
    public static final String CRIAR_SALARIO_INFORMADO_MANUALMENTE = "criarSalarioInformadoManualmente";

    public Object findVrSalarioMaiorColaboradorSalarioNoPeriodo(final CoreRequestContext request) throws ExceptionService {

        Colaborador c = (Colaborador) request.getAttribute("colaborador");
        Date periodo = (Date) request.getAttribute("periodo");

        return DAOFactory.getInstance().getColaboradorSalarioDAO().findVrSalarioMaiorColaboradorNoPeriodo(c, periodo);
    }

    public Object salvarAtualizarFuncaoColaborador(final CoreRequestContext request) throws ExceptionDatabase {

        ColaboradorSalario salColaborador = (ColaboradorSalario) request.getAttribute("colaboradorSalario");
        // The DAO answer is compared with the Integer 1. Any other value, including 0, falls
        // through to updating the collaborator, and a null answer would throw NullPointerException
        // at equals.
        Integer existeSalarioSuperior = DAOFactory.getInstance().getColaboradorSalarioDAO().existeSalarioPeriodoSuperior(salColaborador.getColaborador(), salColaborador.getPeriodo());
        // When the answer is 1, only the salary record is saved, and the collaborator's function
        // and salary are left as they are.
        if (existeSalarioSuperior.equals(1)) {
            DAOFactory.getInstance().getColaboradorSalarioDAO().saveOrUpdate(salColaborador);
            return salColaborador;
        }

        // The collaborator is changed in memory before the save, and only the salary record is
        // passed to saveOrUpdate.
        salColaborador.getColaborador().setFuncao(salColaborador.getFuncao());
        salColaborador.getColaborador().setValorSalario(salColaborador.getValorSalario());

        DAOFactory.getInstance().getColaboradorSalarioDAO().saveOrUpdate(salColaborador);

        return salColaborador;
    }

    public void atualizarFuncaoExclusaoSalario(final CoreRequestContext request) throws ExceptionDatabase {

        ColaboradorSalario colaboradorSalario = (ColaboradorSalario) request.getAttribute("colaboradorSalario");
        Colaborador colaborador = colaboradorSalario.getColaborador();

        // Deletion comes first, so the latest-function lookup runs against the remaining records.
        DAOFactory.getInstance().getColaboradorSalarioDAO().delete(colaboradorSalario);

        ColaboradorSalario c = DAOFactory.getInstance().getColaboradorSalarioDAO().findUltimaFuncao(colaborador);

        // The collaborator is updated and saved only when the latest record has a function and it
        // differs from the current one. A null current function on the collaborator, or a null
        // result from findUltimaFuncao, throws NullPointerException here.
        if ((c.getFuncao() != null) && (!colaborador.getFuncao().equals(c.getFuncao()))) {
            colaborador.setFuncao(c.getFuncao());
            colaborador.setValorSalario(c.getValorSalario());
            DAOFactory.getInstance().getColaboradorDAO().saveOrUpdate(colaborador);
        }
    }

    public void criarSalarioInformadoManualmente(final CoreRequestContext request) throws ExceptionService {
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
        Double valorSalario = (Double) request.getAttribute("valorSalario");

        ColaboradorSalario colaboradorSalario = new ColaboradorSalario();
        colaboradorSalario.setColaborador(colaborador);
        colaboradorSalario.setValorSalario(valorSalario);
        // The admission date becomes the record's period. The collaborator's registration and
        // update dates are copied so the record carries the same dates.
        colaboradorSalario.setPeriodo(colaborador.getDataAdmissao());
        colaboradorSalario.setDataCadastro(colaborador.getDataCadastro());
        colaboradorSalario.setDataAtualizacao(colaborador.getDataAtualizacao());
        colaboradorSalario.setFuncao(colaborador.getFuncao());
        colaboradorSalario.setObservacao("Salario Admissional");
        // The change type is the one whose identificador equals 1, fetched as a unique result.
        colaboradorSalario.setAlteracaoSalarial((TipoAlteracaoSalarial) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOTipoAlteracaoSalarial(), "identificador", Long.valueOf(1), 0));

        // The record is stored through Service.simpleSave, and nothing is returned to the caller.
        Service.simpleSave(DAOFactory.getInstance().getColaboradorSalarioDAO(), colaboradorSalario);
    }
}
