/*
 * Maps a product's manufacturing lot in lote_fabricacao: its lot code, its manufacture, expiry and
 * release dates, the loteBloqueado and unico codes, the user, and the automatic lot generation
 * setting tied to it. The technical sheet rows are owned by FichaTecnicaLoteFabricacao through its
 * loteFabricacao field and follow the lot in every persistence operation. Equality uses the
 * generated identifier, while toString shows the lot code.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.util.Date;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "lote_fabricacao")
public class LoteFabricacao implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_lote_fabricacao")
    private Long identificador;

    @Temporal(TemporalType.DATE)
    private Date dataLiberacao;

    /**
     * A Short code rather than a boolean, like unico; the values it takes are set by callers and
     * are not checked here.
     */
    private Short loteBloqueado;

    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    @ManyToOne
    @JoinColumn(name = "id_confi_gerar_lote_auto")
    private ConfiGerarLoteAutoProd confiGerarLoteAuto;

    @Temporal(TemporalType.DATE)
    private Date dataFabricacao;

    @Temporal(TemporalType.DATE)
    private Date dataValidade;

    /**
     * mappedBy makes each sheet row's loteFabricacao field the owner of the foreign key, so a row
     * added here without that field set is saved without its lot. CascadeType.ALL deletes the rows
     * along with the lot, but taking a row out of the list does not delete it.
     */
    @OneToMany(mappedBy = "loteFabricacao", cascade = CascadeType.ALL)
    private List<FichaTecnicaLoteFabricacao> fichaTecnica;

    /**
     * The lot code as text, separate from the numeric identifier.
     */
    private String loteFabricacao;

    @ManyToOne
    @JoinColumn(name = "id_produto")
    private Produto produto;

    private Short unico;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ConfiGerarLoteAutoProd getConfiGerarLoteAuto() {
        return confiGerarLoteAuto;
    }

    public void setConfiGerarLoteAuto(ConfiGerarLoteAutoProd confiGerarLoteAuto) {
        this.confiGerarLoteAuto = confiGerarLoteAuto;
    }

    public Date getDataFabricacao() {
        return dataFabricacao;
    }

    public void setDataFabricacao(Date dataFabricacao) {
        this.dataFabricacao = dataFabricacao;
    }

    public Date getDataValidade() {
        return dataValidade;
    }

    public void setDataValidade(Date dataValidade) {
        this.dataValidade = dataValidade;
    }

    public List<FichaTecnicaLoteFabricacao> getFichaTecnica() {
        return fichaTecnica;
    }

    public void setFichaTecnica(List<FichaTecnicaLoteFabricacao> fichaTecnica) {
        this.fichaTecnica = fichaTecnica;
    }

    public String getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(String loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Short getUnico() {
        return unico;
    }

    public void setUnico(Short unico) {
        this.unico = unico;
    }

    public void setDataLiberacao(Date dataLiberacao) {
        this.dataLiberacao = dataLiberacao;
    }

    public void setLoteBloqueado(Short loteBloqueado) {
        this.loteBloqueado = loteBloqueado;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Short getLoteBloqueado() {
        return loteBloqueado;
    }

    /**
     * Shows the lot code rather than the identifier, so two lots with the same code print alike
     * even though equals tells them apart.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getLoteFabricacao()});
    }

    /**
     * Equal only to itself or to a lot with the same non-null identifier.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoteFabricacao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LoteFabricacao) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
