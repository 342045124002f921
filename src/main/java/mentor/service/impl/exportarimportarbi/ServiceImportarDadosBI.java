package mentor.service.impl.exportarimportarbi;

import com.touchcomp.basementor.model.vo.Empresa;

import java.util.List;

import mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners.ImportacaoBIListener;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * The import of data: the data file ("dados") read as its map file ("mapa") describes, from line
 * "linhaInicial" to "linhaFinal" of a spreadsheet, handed to the import chosen ("listener"), which
 * checks and saves it for the company ("empresa") with its "parametros"; all or nothing.
 */
public class ServiceImportarDadosBI extends Service {

    public void importarBI(CoreRequestContext r) throws ExceptionService {
        AuxImportarBI.importarBI((String) r.getAttribute("dados"), (String) r.getAttribute("mapa"), (Integer) r.getAttribute("linhaInicial"),
                (Integer) r.getAttribute("linhaFinal"), (ImportacaoBIListener) r.getAttribute("listener"), (List) r.getAttribute("parametros"),
                (Empresa) r.getAttribute("empresa"), Boolean.TRUE.equals(r.getAttribute("usarFormatacaoExcel")));
    }
}
