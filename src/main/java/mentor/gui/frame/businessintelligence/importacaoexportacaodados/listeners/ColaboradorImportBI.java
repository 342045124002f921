/*
 * Imports employees by having UtilityMigracaoColaborador build collaborator maps from the raw rows
 * and passing that list to the collaborator service as "salvarListaColaborador". No parameters are
 * asked for, and beforeSave only prints a message.
 */
package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

import com.touchcomp.basementor.model.vo.Empresa;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionImportacaoBI;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.colaborador.migracao.UtilityMigracaoColaborador;

import org.apache.log4j.Logger;

public class ColaboradorImportBI extends ImportacaoBIListener {

    private Logger logger = Logger.getLogger(getClass());

    @Override
    public void beforeSave(List<Object> objects, Empresa empresa) throws ExceptionImportacaoBI {
        System.out.println("Validando...");
    }

    /**
     * The RH company from StaticObjects is used, not the empresa argument. Service and date-parse
     * failures are logged and shown in a dialog instead of being rethrown, so the caller gets no
     * exception when the import fails.
     */
    @Override
    public void onSave(List<Object> objects, List<ParametroImportacao> parametros, Empresa empresa) throws ExceptionImportacaoBI {
        try {
            List<HashMap> colaboradores = new UtilityMigracaoColaborador().createColaboradorMigrados(objects, StaticObjects.getEmpresaRh());
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("colaboradores", colaboradores );
            CoreServiceFactory.getServiceColaborador().execute( request, "salvarListaColaborador" );
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Impotar Colaboradores: " + ex.getMessage());
        } catch (ParseException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Impotar Colaboradores: " + ex.getMessage());
        }

    }

    @Override
    public List<ParametroImportacao> getParametrosImportacao() {
        return new ArrayList();
    }

    @Override
    public String toString() {
        return "Importação Colaborador";
    }
}
