/*
 * Maps a product group as a JPA entity: a description, the company it belongs to, a
 * CaracteristicasGrupoProdutos record, a registration timestamp and an Integer named
 * atualizarDadosProd. toString shows the description, while equals and hashCode use only the
 * database key. Two groups with the same description but different keys are therefore distinct.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "grupo_produtos")
public class GrupoProdutos implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_grupo_produtos")
    private Long identificador;

    /**
     * Integer wrapper with no values defined in this class; null when never set.
     */
    private Integer atualizarDadosProd;

    /**
     * Plain reference without cascade, so the characteristics record must be stored on its own,
     * and the group keeps just its id in id_caracteristica_grupo_prod.
     */
    @ManyToOne
    @JoinColumn(name = "id_caracteristica_grupo_prod")
    private CaracteristicasGrupoProdutos caracteristicaGrupoProd;

    /**
     * TIMESTAMP keeps both the date and the time of registration.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private String descricao;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Integer getAtualizarDadosProd() {
        return atualizarDadosProd;
    }

    public void setAtualizarDadosProd(Integer atualizarDadosProd) {
        this.atualizarDadosProd = atualizarDadosProd;
    }

    public CaracteristicasGrupoProdutos getCaracteristicaGrupoProd() {
        return caracteristicaGrupoProd;
    }

    public void setCaracteristicaGrupoProd(CaracteristicasGrupoProdutos caracteristicaGrupoProd) {
        this.caracteristicaGrupoProd = caracteristicaGrupoProd;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    @Override
    public String toString() {
        // Passes descricao to ToolBaseMethodsVO with the pattern {0}, so the text form follows the
        // description rather than the key.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Returns false whenever this group has no identificador yet, even against an instance
        // with the same field values.
        if (!(other instanceof GrupoProdutos) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((GrupoProdutos) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
