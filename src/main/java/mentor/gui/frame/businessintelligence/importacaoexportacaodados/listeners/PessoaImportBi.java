/*
 * Hands spreadsheet rows for people to the migration service operation "criarPessoaViaExcel",
 * passing the rows and the company as request attributes. A non-null String result is treated as
 * an error text, and both that text and service failures are rethrown as ExceptionImportacaoBI.
 */
package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

import com.touchcomp.basementor.model.vo.Empresa;

import java.util.ArrayList;
import java.util.List;

import mentorcore.exceptions.ExceptionImportacaoBI;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

/**
 * Listener para importação de dados de pessoa
 *
 * @see ImportacaoBIListener
 */
public class PessoaImportBi extends ImportacaoBIListener {

    private Logger logger = Logger.getLogger(this.getClass());

    @Override
    @SuppressWarnings("unchecked")
    public void beforeSave(List<Object> objects, Empresa empresa) throws ExceptionImportacaoBI {
        System.out.println("Validando...");
    }

    @Override
    @SuppressWarnings("unchecked")

    public void onSave(List<Object> objects, List<ParametroImportacao> parametros, Empresa empresa) throws ExceptionImportacaoBI {
        try {
            // The attribute names "objects" and "empresa" are what the service operation reads, so
            // they must match its expectations.
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("objects", objects);
            request.setAttribute("empresa", empresa);
            String retorno = (String) CoreServiceFactory.getServiceMigracaoDados().execute(request, "criarPessoaViaExcel");
            // A null return means success. Any returned string becomes the error message shown to
            // the user.
            if (retorno != null) {
                throw new ExceptionImportacaoBI("Erro ao salvar os dados relativos aos Colaboradores:\n" + retorno);
            }
        } catch (ExceptionService ex) {
            throw new ExceptionImportacaoBI("Erro ao salvar os dados relativos aos Colaboradores:\n" + ex.getMessage(), ex);
        }
    }

    @Override
    public List<ParametroImportacao> getParametrosImportacao() {
        // Declares no import parameters, so the parametros argument of onSave is not used.
        return new ArrayList<ParametroImportacao>();
    }

    @Override
    public String toString() {
        return "Importando Pessoa";
    }
}
