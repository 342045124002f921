/*
 * Maps a standalone entity to exportacao_arquivo_convenios_folha with a generated identifier. It
 * holds start and end positions for a collaborator field and a value field, plus a
 * TipoCalculoEvento. toString shows the identifier. Equality and hashing also use only the
 * identifier.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "exportacao_arquivo_convenios_folha")
public class ExportacaoArquivoConveniosFolha implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_exportacao_arquivo_convenios_folha")
    private Long identificador;

    /**
     * The four positions are held as strings. Whoever reads them must parse them, and empty or
     * non-numeric text is stored without complaint, as is a start greater than its end.
     */
    private String posFinalColab;

    private String posFinalValor;

    private String posInicialColab;

    private String posInicialValor;

    /**
     * The column is named id_tp_evento and references TipoCalculoEvento with no cascade, so that
     * row must already exist.
     */
    @ManyToOne
    @JoinColumn(name = "id_tp_evento")
    private TipoCalculoEvento tpEvento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getPosFinalColab() {
        return posFinalColab;
    }

    public void setPosFinalColab(String posFinalColab) {
        this.posFinalColab = posFinalColab;
    }

    public String getPosFinalValor() {
        return posFinalValor;
    }

    public void setPosFinalValor(String posFinalValor) {
        this.posFinalValor = posFinalValor;
    }

    public String getPosInicialColab() {
        return posInicialColab;
    }

    public void setPosInicialColab(String posInicialColab) {
        this.posInicialColab = posInicialColab;
    }

    public String getPosInicialValor() {
        return posInicialValor;
    }

    public void setPosInicialValor(String posInicialValor) {
        this.posInicialValor = posInicialValor;
    }

    public TipoCalculoEvento getTpEvento() {
        return tpEvento;
    }

    public void setTpEvento(TipoCalculoEvento tpEvento) {
        this.tpEvento = tpEvento;
    }

    /**
     * Renders the identifier rather than any position field, so an unsaved instance passes null as
     * the "{0}" argument.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    /**
     * Equal only by reference or by the same non-null identifier. Matching positions and event
     * types do not make two instances equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExportacaoArquivoConveniosFolha) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ExportacaoArquivoConveniosFolha) other).getIdentificador()).isEquals();
    }

    /**
     * Hashes the identifier alone, consistent with equals. A null identifier gives 629 and
     * identifier 3 gives 632 under HashCodeBuilder's defaults.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
