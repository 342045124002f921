/*
 * Each entry point reads the export through UtilityExportImportEntityXML and hands the resulting
 * object to toBI, which checks its type and stamps the company and the current date on it. XML
 * files go through fileToEntity with the TIPO_BI tag; byte content, whether from a file or from a
 * TEMPBICompleto, goes through byteToEntity.
 */
package mentorcore.utilities.impl.importexportbi;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.touchvomodel.webservices.touch.output.TEMPBICompleto;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Date;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.exportimportentityxml.UtilityExportImportEntityXML;

/**
 * Turns an exported BI (an XML file, or its binary form from a file, the repository or a
 * published version) into a new BI of the company, not yet saved.
 */
public class UtilityImportExportBI {

    /**
     * Type tag passed to fileToEntity when an XML file is read.
     */
    public static final String TIPO_BI = "bi";

    public BusinessIntelligence importBI(File file, Empresa empresa) throws ExceptionService {
        return toBI(new UtilityExportImportEntityXML().fileToEntity(file, TIPO_BI, false, null), empresa);
    }

    public BusinessIntelligence importBI(TEMPBICompleto content, Empresa empresa) throws ExceptionService {
        return importBIBinario(content.getConteudoBI(), empresa);
    }

    public BusinessIntelligence importBIBinario(File file, Empresa empresa) throws ExceptionService {
        try {
            return importBIBinario(Files.readAllBytes(file.toPath()), empresa);
        } catch (IOException ex) {
            // Read failures are rethrown as ExceptionService with the file's absolute path in the
            // message.
            throw new ExceptionService("Erro ao ler o arquivo " + file.getAbsolutePath() + ": " + ex.getMessage(), ex);
        }
    }

    public BusinessIntelligence importBIBinario(byte[] conteudo, Empresa empresa) throws ExceptionService {
        // Null content is rejected before parsing; an empty array is not checked here.
        if (conteudo == null) {
            throw new ExceptionService("O BI não tem conteúdo.");
        }
        return toBI(new UtilityExportImportEntityXML().byteToEntity(conteudo, null, false, null), empresa);
    }

    private BusinessIntelligence toBI(Object entity, Empresa empresa) throws ExceptionService {
        // Any other object, including null, is rejected.
        if (!(entity instanceof BusinessIntelligence)) {
            throw new ExceptionService("O arquivo não contém um BI.");
        }
        BusinessIntelligence bi = (BusinessIntelligence) entity;
        bi.setEmpresa(empresa);
        bi.setDataCadastro(new Date());
        return bi;
    }
}
