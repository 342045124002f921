/*
 * Stores a row in periodo_emissao_n_fe that links one TipoEmissaoNFe to one Empresa, with an ativo
 * flag held as a Short. toString shows the id with the emission type, and equality and hashing use
 * only the generated id.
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
@Table(name = "periodo_emissao_n_fe")
public class PeriodoEmissaoNFe implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_periodo_emissao_n_fe")
    private Long identificador;

    /**
     * Neither many-to-one cascades, so the TipoEmissaoNFe and Empresa referenced here must already
     * exist in the database when this row is flushed.
     */
    @ManyToOne
    @JoinColumn(name = "id_tipo_emissao_nfe")
    private TipoEmissaoNFe tipoEmissaoNfe;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Short flag with no meaning fixed by this class; callers choose which values mark the period
     * as active.
     */
    private Short ativo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TipoEmissaoNFe getTipoEmissaoNfe() {
        return tipoEmissaoNfe;
    }

    public void setTipoEmissaoNfe(TipoEmissaoNFe tipoEmissaoNfe) {
        this.tipoEmissaoNfe = tipoEmissaoNfe;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    @Override
    public String toString() {
        // The period and its emission type, as the own invoice's "Período/Tipo Emissão" shows them.
        return ToolBaseMethodsVO.toString("{0} / {1}", new Object[]{getIdentificador(), getTipoEmissaoNfe()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null id means the record is unsaved, and such an instance equals only itself.
        if (!(other instanceof PeriodoEmissaoNFe) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((PeriodoEmissaoNFe) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash comes from the id alone, so it shifts when the database assigns the key on
        // insert.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
