package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

import com.touchcomp.basementor.model.vo.Empresa;

import java.util.List;

import mentorcore.exceptions.ExceptionImportacaoBI;

/**
 * What an import of data through a BI does with the objects read: checks them before the import
 * and saves them, with the parameters it asks the user for.
 */
public abstract class ImportacaoBIListener {

    public abstract void beforeSave(List<Object> objects, Empresa empresa) throws ExceptionImportacaoBI;

    public abstract void onSave(List<Object> objects, List<ParametroImportacao> parametros, Empresa empresa) throws ExceptionImportacaoBI;

    public abstract List<ParametroImportacao> getParametrosImportacao();
}
