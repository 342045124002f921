/*
 * Imports management chart-of-accounts rows (maps keyed by column name) as PlanoContaGerencial
 * records for a company. onSave builds one record per row with creation and update timestamps,
 * validates the batch for required fields and already-stored codes, and saves the collection only
 * when validation produced no text. The account type (marca) is derived from whether the code ends
 * in five zeros.
 */
package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionImportacaoBI;
import mentorcore.exceptions.ExceptionService;

public class PlanoContaGerencialImportBI extends ImportacaoBIListener {
    
    @Override
    public void beforeSave(List<Object> objects, Empresa empresa) throws ExceptionImportacaoBI {
        System.out.println("Validando...");
    }
    
    @Override
    public void onSave(List<Object> objects, List<ParametroImportacao> parametros, Empresa empresa) throws ExceptionImportacaoBI {
        try {
            List<PlanoContaGerencial> listPlanoContaGer = importarPlanoContaGerencial(objects, empresa); //Importando o Plano de Conta Gerencial
            // Validation runs over the whole list before anything is saved, so one bad row aborts
            // the import with every collected message.
            StringBuilder found = validarPlanoContaGerencial(listPlanoContaGer);
            if (found.length() > 0) {
                throw new ExceptionImportacaoBI(found.toString());
            }
            // Reached only when the message builder is empty.
            Service.simpleSaveCollection(DAOFactory.getInstance().getPlanoContaGerencialDAO(), listPlanoContaGer);
            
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
        return "Importação Plano Conta Gerencial";
    }
    
    /**
     * Método para importar o Plano de Conta Gerencial
     *
     * @param objects
     * @param empresa
     * @return LIST
     */
    @SuppressWarnings("unchecked")
    private List<PlanoContaGerencial> importarPlanoContaGerencial(List<Object> objects, Empresa empresa) throws ExceptionService {
        List<PlanoContaGerencial> list = new ArrayList<PlanoContaGerencial>();
        for (Object o : objects) {
            Map m = (Map) o;
            // The CODIGO and DESCRICAO headers must match the spreadsheet columns exactly. The
            // label is used in conversion error messages.
            String codigo = (String) tryToConvert(m.get("CODIGO"), String.class, "Campo Codigo.");
            String descricao = (String) tryToConvert(m.get("DESCRICAO"), String.class, "Campo Descricao.");
            PlanoContaGerencial pcg = new PlanoContaGerencial();
            pcg.setCodigo(codigo);
            pcg.setDataCadastro(new Date());
            // The creation date and the update timestamp both take the import moment, so the null
            // checks on them in validation do not fail for records built here.
            pcg.setDataAtualizacao(new Timestamp(new Date().getTime()));
            pcg.setDescricao(descricao);
            pcg.setEmpresa(empresa);
            // A null codigo leaves marca null, so validation reports the missing fields.
            pcg.setMarca(codigo != null ? getMarcaPlanoContaGerencial(codigo) : null);
            list.add(pcg);
        }
        return list;
    }
    
    private Integer getMarcaPlanoContaGerencial(final String codigo) {
        // For example, "2010000000" gives 0 and "2010000001" gives 1.
        if (codigo.endsWith("00000")) {
            return 0;
        }
        return 1;
    }
    
    private StringBuilder validarPlanoContaGerencial(final List<PlanoContaGerencial> listPlanoContaGer) throws ExceptionService {
        StringBuilder sb = new StringBuilder();
        for (PlanoContaGerencial vo : listPlanoContaGer) {
            // Marca can be null only when codigo was null, so this message accompanies the
            // missing-code message.
            if (vo.getMarca() == null) {
                sb.append("Campo Tipo de Conta é Obrigatorio. Contate o Suporte Tecnico! \n");
            }
            if (vo.getDataCadastro() == null) {
                sb.append("Campo Data de Cadastro é Obrigatório. Contate o Suporte Técnico! \n");
            }
            if (vo.getDataAtualizacao() == null) {
                sb.append("Campo Data de Atualização é Obrigatório. Contate o Suporte Técnico! \n");
            }
            if ((vo.getDescricao() == null) || (vo.getDescricao().isEmpty())) {
                sb.append("Campo Descrição é Obrigatório. Informe a mesma para todas as linhas da planilha! \n");
            }
            if ((vo.getCodigo() == null) || (vo.getCodigo().isEmpty())) {
                sb.append("Campo Codigo do Plano de Conta é Obrigatório. Informe o mesmo para todas as linhas da planilha! \n");
            }
            // A true result means a stored record already has this code. The lookup runs for each
            // row, and rows repeated within the sheet are not compared with each other.
            if (isValidPlanoContaGerencialByCodigo(vo.getCodigo())) {
                sb.append("Já existe um Plano de Conta cadastrado com o codigo ").append(vo.getCodigo()).append(" . Revise a planilha e remova o mesmo! \n");
            }
        }
        return sb;
    }
    
    private boolean isValidPlanoContaGerencialByCodigo(String codigo) throws ExceptionService {
        // Non-null means a record with this code already exists. The method name states the
        // opposite sense.
        return Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getPlanoContaGerencialDAO(), "codigo", codigo, 0) != null;
    }
}
