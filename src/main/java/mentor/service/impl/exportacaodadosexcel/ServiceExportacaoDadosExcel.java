/*
 * Reads a date range, a target path, the exportEnt and exportSai flags and a list from the request
 * attributes and passes them unchanged to UtilExportacaoDadosExcel.writeArquivo, returning
 * whatever that call returns.
 */
package mentor.service.impl.exportacaodadosexcel;

import java.util.Date;
import java.util.List;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

public class ServiceExportacaoDadosExcel extends CoreService{
    
    public static String EXPORTA_ENT_SAI_EXCEL = "exportaEntSaiExcel";
    
    /**
     * Attributes are cast without checks, so a missing key yields null and a value of another type
     * raises ClassCastException.
     */
    public Object exportaEntSaiExcel(CoreRequestContext request) throws ExceptionService, ExceptionDatabase{
        Date dataIn = (Date)request.getAttribute("dataIn");
        Date dataFim = (Date)request.getAttribute("dataFim");
        String pathDir   = (String) request.getAttribute("file");  
        Boolean exportEnt   = (Boolean) request.getAttribute("exportEnt");
        Boolean exportSai   = (Boolean) request.getAttribute("exportSai");
        List export = (List) request.getAttribute("export");
        return new UtilExportacaoDadosExcel().writeArquivo(dataIn, dataFim, pathDir, exportEnt, exportSai, export);
    }
}
