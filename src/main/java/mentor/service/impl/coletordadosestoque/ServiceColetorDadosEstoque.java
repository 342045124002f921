/*
 * Exposes two service entry points that read their inputs from request attributes. One passes a
 * file and a ColetorDadosEstoque to UtilProcessaArquivoColetor, which adds the file's quantities
 * to that collector's items. The other persists a collector with simpleSave through its DAO.
 */
package mentor.service.impl.coletordadosestoque;

import com.touchcomp.basementor.model.vo.ColetorDadosEstoque;

import java.io.File;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ServiceColetorDadosEstoque extends Service{

    /**
     * Each constant equals the name of the method it sits above.
     */
    public static final String ADICIONAR_ARQUIVO_AO_COLETOR = "adicionarArquivoAoColetor";
    public static final String SALVAR_COLETOR_DADOS = "salvarColetorDados";
    
	/**
	 * Expects "file" as a File and "vo" as a ColetorDadosEstoque, and returns the same collector
	 * after each of its items has been saved.
	 */
	public Object adicionarArquivoAoColetor(CoreRequestContext request) throws ExceptionService{
        File f = (File) request.getAttribute("file");
        ColetorDadosEstoque c = (ColetorDadosEstoque) request.getAttribute("vo");
        return new UtilProcessaArquivoColetor().processFile(f,c);
    }    
    
    /**
     * Saves the collector "vo" and returns it saved.
     */
    public Object salvarColetorDados(CoreRequestContext request) throws ExceptionService{
        ColetorDadosEstoque c = (ColetorDadosEstoque) request.getAttribute("vo");
        return simpleSave(DAOFactory.getInstance().getDAOColetorDadosEstoque(), c);
    }

}
