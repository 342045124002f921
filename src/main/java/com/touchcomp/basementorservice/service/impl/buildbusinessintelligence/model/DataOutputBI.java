package com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model;

import java.io.File;
import net.sf.jasperreports.engine.JasperPrint;

/**
 * A filled report, and the file it was exported to when a file format was asked.
 */
public class DataOutputBI {

    private final JasperPrint jasperPrint;
    private final File file;

    public DataOutputBI(JasperPrint jasperPrint) {
        this(jasperPrint, null);
    }

    public DataOutputBI(JasperPrint jasperPrint, File file) {
        this.jasperPrint = jasperPrint;
        this.file = file;
    }

    public JasperPrint getJasperPrint() {
        return jasperPrint;
    }

    public File getFile() {
        return file;
    }
}
