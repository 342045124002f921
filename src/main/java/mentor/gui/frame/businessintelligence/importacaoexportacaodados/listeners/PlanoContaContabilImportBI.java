/*
 * Imports accounting chart-of-accounts rows (maps keyed by column name) as PlanoConta records for
 * a company. onSave converts each row, validates the whole batch against required fields and
 * existing codes, and saves the collection only when no message was produced. The type (marca) and
 * sequence derive from the code's suffix, and the operation nature is loaded by its id.
 */
package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.NaturezaOperacaPC;
import com.touchcomp.basementor.model.vo.PlanoConta;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionImportacaoBI;
import mentorcore.exceptions.ExceptionService;

public class PlanoContaContabilImportBI extends ImportacaoBIListener {
    
    @Override
    public void beforeSave(List<Object> objects, Empresa empresa) throws ExceptionImportacaoBI {
        System.out.println("Validando...");
    }
    
    @Override
    public void onSave(List<Object> objects, List<ParametroImportacao> parametros, Empresa empresa) throws ExceptionImportacaoBI {
        try {
            List<PlanoConta> listPlanoConta = importarPlanoContaContabil(objects, empresa); // Importando o Plano de Contas Contabil
            // The validation messages for all rows are joined into a single exception text, so one
            // bad row blocks the whole batch.
            StringBuilder found = validarPlanoContaContabil(listPlanoConta);
            if (found.length() > 0) {
                throw new ExceptionImportacaoBI(found.toString());
            }
            // Saving happens only after every row has passed validation.
            Service.simpleSaveCollection(DAOFactory.getInstance().getDAOPlanoConta(), listPlanoConta);
        } catch (ExceptionService ex) {
            throw new ExceptionImportacaoBI(ex.getMessage(), ex);
        }
    }
    
    @Override
    public List<ParametroImportacao> getParametrosImportacao() {
        return new ArrayList<ParametroImportacao>();
    }
    
    @Override
    public String toString() {
        return "Importação Plano Conta Contabil";
    }
    
    /**
     * Método para importar o Plano de Conta Contabil
     *
     * @return LIST
     */
    private List<PlanoConta> importarPlanoContaContabil(List<Object> objects, Empresa empresa) throws ExceptionService {
        List<PlanoConta> listPlanoConta = new LinkedList<PlanoConta>();
        for (Object obj : objects) {
            Map m = (Map) obj;
            // Column names must match the spreadsheet headers exactly. The third argument labels
            // the field in conversion errors.
            String codigo = (String) tryToConvert(m.get("CODIGO"), String.class, "Campo Codigo.");
            String descricao = (String) tryToConvert(m.get("DESCRICAO"), String.class, "Campo Descricao.");
            // The operation-nature column holds a primary key, which getNaturezaOperacao resolves.
            Long idNaturezaOperacao = (Long) tryToConvert(m.get("ID_NATUREZA_OPERACAO"), Long.class, "Campo Id. Natureza Operacao.");
            PlanoConta vo = new PlanoConta();
            vo.setCodigo(codigo);
            vo.setDataCadastro(new Date());
            vo.setDescricao(descricao);
            vo.setEmpresa(empresa);
            // getMarcaPlanoConta and getSeqPlanoConta run before validation and call methods on
            // codigo, so they are skipped when it is null and validation reports the missing code.
            if (codigo != null) {
                vo.setMarca(getMarcaPlanoConta(codigo));
                vo.setSeq(getSeqPlanoConta(codigo));
            }
            // A null id, or an id that finds no record, leaves the nature null, which validation
            // then reports.
            vo.setNaturezaOperacaoPC(getNaturezaOperacao(idNaturezaOperacao));
            listPlanoConta.add(vo);
        }
        return listPlanoConta;
    }
    
    /**
     * Returns true when a record with this code already exists, which validation treats as a
     * duplicate. It checks only stored records, not other rows of the same sheet.
     */
    private boolean isValidPlanoContaByCodigo(String codigo) throws ExceptionService {
        return Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getDAOPlanoConta(), "codigo", codigo, 0) != null;
    }
    
    private Integer getMarcaPlanoConta(final String codigo) {
        // Codes ending in five zeros are typed 0 and all others 1. For example, "1010100000" gives
        // 0 and "1010100001" gives 1.
        if (codigo.endsWith("00000")) {
            return 0;
        }
        return 1;
    }
    
    private String getSeqPlanoConta(final String codigo) {
        // Takes everything after the first five characters, so "1010100001" gives "00001". The
        // code is expected to have at least five characters.
        return codigo.substring(5);
    }
    
    private NaturezaOperacaPC getNaturezaOperacao(Long idNaturezaOperacao) throws ExceptionService {
        if (idNaturezaOperacao != null) {
            return (NaturezaOperacaPC) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAONaturezaOperacaoPC(), idNaturezaOperacao);
        }
        return null;
    }
    
    /**
     * Método de validação do Plano de Conta Contabil
     *
     * @param listPlanoConta
     * @return STRING BUILDER
     */
    private StringBuilder validarPlanoContaContabil(List<PlanoConta> listPlanoConta) throws ExceptionService {
        StringBuilder sb = new StringBuilder();
        for (PlanoConta vo : listPlanoConta) {
            // Marca is null only when the code was null, because the code is the only case in
            // which import skips it.
            if (vo.getMarca() == null) {
                sb.append("Campo Tipo de Conta é Obrigatorio! \n");
            }
            if (vo.getDataCadastro() == null) {
                sb.append("Campo Data de Cadastro é Obrigatório. Contate o Suporte Técnico! \n");
            }
            if ((vo.getDescricao() == null) || (vo.getDescricao().isEmpty())) {
                sb.append("Campo Descrição é Obrigatório!");
            }
            if ((vo.getCodigo() == null) || (vo.getCodigo().isEmpty())) {
                sb.append("Campo Codigo do Plano de Conta é Obrigatório. Informe o mesmo para todas as linhas da planilha!");
            }
            if (vo.getNaturezaOperacaoPC() == null) {
                sb.append("Campo Natureza de Operação é Obrigatório. Informe o mesmo para todas as linhas da planilha!");
            }
            // Runs a database lookup for every row, including rows whose code is null or empty.
            if (isValidPlanoContaByCodigo(vo.getCodigo())) {
                sb.append("Já existe um Plano de Conta cadastrado com o codigo ").append(vo.getCodigo()).append(" . Revise a planilha e remova o mesmo!");
            }
        }
        return sb;
    }
}
